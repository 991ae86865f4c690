/*
 * Runnable that turns on the spinner of TimesInfoListActivity's SwipeRefreshLayout when run.
 */
package es.quavovik.buszgz.view.ui;

final class SetRefreshingRunnable implements Runnable {

    final TimesInfoListActivity activity;

    /**
     * Show the refresh circle.
     */
    @Override
    public final void run() {
        activity.getSwipeRefreshLayout().setRefreshing(true);
    }

    SetRefreshingRunnable(TimesInfoListActivity activity) {
        this.activity = activity;
    }
}
