package es.quavovik.buszgz.view.ui;

import android.content.Intent;

import es.quavovik.buszgz.model.BusStop;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

final class StopSelectedListener<T> implements SearchResultListener<BusStop> {

    final MainActivity activity;

    /**
     * Called when the user clicks one of the stops and creates
     * an intent to start the activity to show the times.
     */
    @Override
    public final void onSelected(BaseSearchDialogCompat<Searchable> dialog, BusStop stop, int index) {
        Intent intent = new Intent(activity, TimesInfoListActivity.class);
        // The "stopSelected" key must match the key the times screen reads. BusStop has to be
        // Parcelable or Serializable to go into an extra.
        intent.putExtra("stopSelected", stop);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    StopSelectedListener(MainActivity activity) {
        this.activity = activity;
    }
}
