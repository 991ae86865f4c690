package es.quavovik.buszgz.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateLinesUiAction extends Lambda implements Function1 {

  final RefreshLinesAction owner;

  public final void onLoaded(FavoritesFragment favoritesFragment) {
    Intrinsics.checkParameterIsNotNull(favoritesFragment, "it");
    // The no-favourites alert needs an empty list, a non-null f(), a true I() and a false J(). In
    // every other case only the list views are updated.
    if (owner.fragment.getFavorites().getItems().isEmpty() && owner.fragment.f() != null && owner.fragment.I() && !owner.fragment.J()) {
      FavoritesFragment.callShowNoFavsAlert(owner.fragment);
    }
    // Runs for every result, empty or not, so the progress bar is always swapped for the list.
    FavoritesFragment.getAdapter(owner.fragment).d();
    FavoritesFragment.getProgressBar(owner.fragment).setVisibility(8);
    FavoritesFragment.getRecyclerView(owner.fragment).setVisibility(0);
  }

  UpdateLinesUiAction(RefreshLinesAction refreshLinesAction) {
    super(1);
    this.owner = refreshLinesAction;
  }

  @Override
  public Object invoke(Object obj) {
    onLoaded((FavoritesFragment) obj);
    return Unit.INSTANCE;
  }
}
