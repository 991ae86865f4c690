/*
 * Turns on the swipe-refresh spinner of TimesInfoListActivity each time it runs.
 */
package es.quavovik.buszgz.view.ui;

final class ShowRefreshRunnable implements Runnable {
    final TimesInfoListActivity activity;

    ShowRefreshRunnable(TimesInfoListActivity outer) {
        this.activity = outer;
    }

    @Override
    public final void run() {
        activity.getSwipeRefreshLayout().setRefreshing(true);
    }
}
