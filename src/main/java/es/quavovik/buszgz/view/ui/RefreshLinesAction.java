package es.quavovik.buszgz.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the favourites first, then passes UpdateLinesUiAction to j.a.a.e_2.a. The UI step reads
 * the items that loadItems produced.
 */
final class RefreshLinesAction extends Lambda implements Function1 {

  final FavoritesFragment fragment;

  public final void refreshLines(j.a.a.a_2<FavoritesFragment> receiver) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    fragment.getFavorites().loadItems();
    j.a.a.e_2
        .a(receiver, new UpdateLinesUiAction(this));
  }

  RefreshLinesAction(FavoritesFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object obj) {
    refreshLines((j.a.a.a_2) obj);
    return Unit.INSTANCE;
  }
}
