/*
 * Turns off the swipe-refresh spinner of the activity behind an ActivityTimesAltCallback. Its
 * onLinesLoaded posts this runnable.
 */
package es.quavovik.buszgz.view.ui;

final class HideRefreshAfterLoadAltRunnable implements Runnable {
    final ActivityTimesAltCallback owner;

    HideRefreshAfterLoadAltRunnable(ActivityTimesAltCallback outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        owner.activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
