/*
 * Turns off the spinner after LoadTimesResultLambda has handled a result. It reaches the activity
 * through the async lambda that created it.
 */
package es.quavovik.buszgz.view.ui;

final class HideRefreshRunnable implements Runnable {
    final LoadTimesResultLambda owner;

    HideRefreshRunnable(LoadTimesResultLambda outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        owner.outer.activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
