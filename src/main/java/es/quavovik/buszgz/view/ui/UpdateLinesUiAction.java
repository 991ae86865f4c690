/*
 * UI-thread step that RefreshLinesAction schedules with uiThread after the favourites are loaded.
 * It refreshes the favourites list views and may show the no-favourites alert.
 */
package es.quavovik.buszgz.view.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateLinesUiAction extends Lambda implements Function1 {

  /**
   * Gives access to the fragment through RefreshLinesAction's field.
   */
  final RefreshLinesAction owner;

  public final void onLoaded(FavoritesFragment favoritesFragment) {
    Intrinsics.checkParameterIsNotNull(favoritesFragment, "it");
    // The no-favourites alert needs an empty list and an attached fragment. In
    // every other case only the list views are updated.
    if (owner.fragment.getFavorites().getItems().isEmpty() && owner.fragment.getActivity() != null && owner.fragment.isAdded() && !owner.fragment.isDetached()) {
      owner.fragment.showNoFavsAlert();
    }
    // Runs whether or not the alert was shown: the adapter rebinds to the loaded items, the
    // progress bar goes GONE and the list becomes VISIBLE.
    owner.fragment.getAdapter().notifyDataSetChanged();
    owner.fragment.getProgressBar().setVisibility(View.GONE);
    owner.fragment.getRecyclerView().setVisibility(View.VISIBLE);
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
