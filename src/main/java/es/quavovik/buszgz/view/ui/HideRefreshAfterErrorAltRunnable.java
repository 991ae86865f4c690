/*
 * Turns off the swipe-refresh spinner of the activity behind an ActivityTimesAltCallback. Its
 * onFailure posts this runnable.
 */
package es.quavovik.buszgz.view.ui;

final class HideRefreshAfterErrorAltRunnable implements Runnable {
    final ActivityTimesAltCallback owner;

    HideRefreshAfterErrorAltRunnable(ActivityTimesAltCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        owner.activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
