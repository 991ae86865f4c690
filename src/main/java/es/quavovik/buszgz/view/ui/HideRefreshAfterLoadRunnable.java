/*
 * Turns off the swipe-refresh spinner of the activity behind an ActivityTimesCallback. Its
 * onLinesLoaded posts this runnable.
 */
package es.quavovik.buszgz.view.ui;

final class HideRefreshAfterLoadRunnable implements Runnable {
    final ActivityTimesCallback owner;

    HideRefreshAfterLoadRunnable(ActivityTimesCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        owner.activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
