/*
 * Swipe-and-drag handling for the favourites list in FavoritesFragment. onChildDraw paints an edit
 * background under a left swipe and a delete background under a right swipe. onSwiped then edits
 * or removes the favourite at the swiped position, and onMove reorders it. In each of these
 * actions the FavoritesManager list is changed before the fragment's adapter is notified, so the
 * adapter reads an already updated list.
 */
package es.quavovik.buszgz.view.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.repository2.FavoritesManager;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import kotlin.jvm.internal.Intrinsics;

public final class LineSwipeCallback extends ItemTouchHelper.SimpleCallback {

  /**
   * Source of the context, strings, favourites and adapter used by every callback here.
   */
  final FavoritesFragment fragment;

  /**
   * Draws the edit and delete backgrounds while an item is swiped.
   */
  @Override
  public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    Intrinsics.checkParameterIsNotNull(canvas, "c");
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    // A new decorator is built on every draw pass from the current dX and swipe state.
    RecyclerViewSwipeDecorator.Builder builder = new RecyclerViewSwipeDecorator.Builder(fragment.requireContext(), canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    builder.addSwipeLeftBackgroundColor(Color.parseColor("#0F9D58"));
    builder.addSwipeRightBackgroundColor(Color.parseColor("#DB4437"));
    builder.setSwipeLeftLabelColor(Color.WHITE);
    builder.setSwipeRightLabelColor(Color.WHITE);
    builder.addSwipeLeftActionIcon(R.mipmap.edit_white_36);
    builder.addSwipeLeftLabel(fragment.getString(R.string.edit));
    builder.setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    builder.setSwipeRightLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    builder.setSwipeLeftLabelTypeface(Typeface.DEFAULT_BOLD);
    builder.setSwipeRightLabelTypeface(Typeface.DEFAULT_BOLD);
    builder.addSwipeRightLabel(fragment.getString(R.string.delete));
    builder.addSwipeRightActionIcon(R.mipmap.delete_white_36);
    // The background is drawn first; super then applies ItemTouchHelper's default translation of
    // the item by dX and dY.
    builder.create().decorate();
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
  }

  /**
   * A swipe to the left opens the edit dialog, any other removes the favorite.
   */
  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    // Changing the swipe directions passed to the
    // constructor changes which swipe reaches which branch.
    if (direction == ItemTouchHelper.LEFT) {
      // Edit case: the dialog receives the favourite at the swiped position and the adapter.
      // notifyDataSetChanged then rebinds all rows, so the swiped row is drawn again in place.
      FavoritesManager favorites = fragment.getFavorites();
      FragmentActivity activity = fragment.requireActivity();
      Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
      favorites.showEditDialog(activity, fragment.getFavorites().getItems().get(viewHolder.getAdapterPosition()), fragment.getAdapter());
      fragment.getAdapter().notifyDataSetChanged();
      return;
    }
    // Delete case: the item is removed from the favourites before the adapter is told about the
    // removal, and then the fragment shows its delete snackbar.
    fragment.getFavorites().removeItem(viewHolder.getAdapterPosition());
    fragment.getAdapter().notifyItemRemoved(viewHolder.getAdapterPosition());
    fragment.showDeleteSnackbar();
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    Intrinsics.checkParameterIsNotNull(target, "target");
    // Moves the item in the data first, then tells the adapter; returning true reports to
    // ItemTouchHelper that the move happened.
    fragment.getFavorites().moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    fragment.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  /**
   * dragDirs and swipeDirs decide which direction values reach onSwiped.
   */
  LineSwipeCallback(FavoritesFragment favoritesFragment, int dragDirs, int swipeDirs) {
    super(dragDirs, swipeDirs);
    this.fragment = favoritesFragment;
  }
}
