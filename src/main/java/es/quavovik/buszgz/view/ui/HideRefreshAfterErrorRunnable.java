/*
 * Turns off the swipe-refresh spinner of the activity behind an ActivityTimesCallback. Its
 * onFailure posts this runnable.
 */
package es.quavovik.buszgz.view.ui;

final class HideRefreshAfterErrorRunnable implements Runnable {
    final ActivityTimesCallback owner;

    HideRefreshAfterErrorRunnable(ActivityTimesCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        owner.activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
