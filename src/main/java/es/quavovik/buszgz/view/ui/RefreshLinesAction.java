package es.quavovik.buszgz.view.ui;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the favourites first, then passes UpdateLinesUiAction to AsyncKt.uiThread. The UI step reads
 * the items that loadItems produced.
 */
final class RefreshLinesAction extends Lambda implements Function1 {

  final FavoritesFragment fragment;

  public final void refreshLines(AnkoAsyncContext<FavoritesFragment> receiver) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    fragment.getFavorites().loadItems();
    AsyncKt.uiThread(receiver, new UpdateLinesUiAction(this));
  }

  RefreshLinesAction(FavoritesFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object obj) {
    refreshLines((AnkoAsyncContext) obj);
    return Unit.INSTANCE;
  }
}
