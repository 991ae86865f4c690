package es.quavovik.buszgz.view.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.model.FavoriteStop;
import es.quavovik.buszgz.repository2.FavoritesManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Favourites list gestures: a swipe either edits or deletes an item, and a drag reorders items.
 */
public final class LineSwipeCallback extends ItemTouchHelper.SimpleCallback {

  final FavoritesFragment fragment;

  /**
   * Draws the edit and delete backgrounds while an item is swiped.
   */
  @Override
  public void a(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean z) {
    Intrinsics.checkParameterIsNotNull(canvas, "c");
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    // Colours, icons, labels and text sizes for both swipe sides are rebuilt on every draw call.
    f.a.a.a.a.a_2.a_3 builder = new f.a.a.a.a.a_2.a_3(fragment.requireContext(), canvas, recyclerView, viewHolder, dX, dY, actionState, z);
    builder.b(Color.parseColor("#0F9D58"));
    builder.d(Color.parseColor("#DB4437"));
    builder.e(-1);
    builder.f(-1);
    builder.a(R.mipmap.edit_white_36);
    builder.a(fragment.a(R.string.edit));
    builder.a(2, 16.0f);
    builder.b(2, 16.0f);
    builder.a(Typeface.DEFAULT_BOLD);
    builder.b(Typeface.DEFAULT_BOLD);
    builder.b(fragment.a(R.string.delete));
    builder.c(R.mipmap.delete_white_36);
    builder.a().a();
    // The superclass draws after the backgrounds, so the moving item is painted over them.
    super.a(canvas, recyclerView, viewHolder, dX, dY, actionState, z);
  }

  /**
   * Direction 4 opens the edit dialog, any other removes the favorite.
   */
  @Override
  public void b(RecyclerView.ViewHolder viewHolder, int direction) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    // The value is compared with the raw number. Changing the swipe directions passed to the
    // constructor changes which swipe reaches which branch.
    if (direction == 4) {
      FavoritesManager favorites = fragment.getFavorites();
      FragmentActivity activity = fragment.requireActivity();
      Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
      // On the edit path the item stays in the list, and the adapter is notified after the dialog
      // is opened.
      favorites.showEditDialog(activity, (FavoriteStop) fragment.getFavorites().getItems().get(viewHolder.n()), FavoritesFragment.getAdapter(fragment));
      FavoritesFragment.getAdapter(fragment).d();
      return;
    }
    // The removal and the adapter notification use the same holder position. FavoritesManager
    // keeps the removed index, which ResetClickListener uses to undo.
    fragment.getFavorites().removeItem(viewHolder.n());
    FavoritesFragment.getAdapter(fragment).d(viewHolder.n());
    FavoritesFragment.callShowDeleteSnackbar(fragment);
  }

  @Override
  public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    Intrinsics.checkParameterIsNotNull(target, "target");
    // The data list is moved before the adapter is told, so both keep the same order. Returning
    // true accepts every move.
    fragment.getFavorites().moveItem(viewHolder.n(), target.n());
    FavoritesFragment.getAdapter(fragment).a(viewHolder.n(), target.n());
    return true;
  }

  /**
   * dragDirs and swipeDirs decide which direction values reach b(RecyclerView.ViewHolder, int).
   */
  LineSwipeCallback(FavoritesFragment favoritesFragment, int dragDirs, int swipeDirs) {
    super(dragDirs, swipeDirs);
    this.fragment = favoritesFragment;
  }
}
