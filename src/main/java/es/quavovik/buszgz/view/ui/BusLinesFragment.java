/*
 * Screen that lists bus lines and recovers when loading fails. onCreateView binds the list and
 * progress views, hangs a LineAdapter on the shared AppLinks item list, builds a non-cancelable
 * failure dialog and starts a background load through LoadBusLinesAction. onResume reads two
 * pieces of state, an empty list and a GONE progress bar, as a finished load that produced
 * nothing, and then shows that dialog. Its buttons either trigger a back press or call retryLoad,
 * which repeats the same load. The view fields are set in onCreateView, and their getters throw
 * Kotlin's UninitializedPropertyAccessException if read earlier.
 */
package es.quavovik.buszgz.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavovik.buszgz.R;
import es.quavovik.buszgz.adapter.LineAdapter;
import es.quavovik.buszgz.repository2.AppLinks;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AsyncKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BusLinesFragment extends androidx.fragment.app.Fragment {

    /**
     * Built once per view by createAlertDialog; onResume shows it, and each of its buttons
     * dismisses it after acting.
     */
    public AlertDialog alertDialog;
    public LineAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Nothing in this class puts entries into it; clearViewCache empties it when the view is
     * destroyed.
     */
    private HashMap viewCache;
    /**
     * The adapter and onResume read the item list from this object. LoadBusLinesAction clears and
     * refills the same list.
     */
    private final AppLinks busLineCache = AppLinks.Companion.getInstance();

    /**
     * Companion whose create() returns a new fragment with no arguments.
     */
    public static final Companion FACTORY = new Companion((DefaultConstructorMarker) null);

    /**
     * Static entry point that lets RetryDialogListener rerun the private load.
     */
    public static final void retryLoad(BusLinesFragment fragment) {
        fragment.loadBusLines();
    }

    /**
     * Must run before setupRecyclerView and loadBusLines, which read recyclerView and progressBar;
     * the null branches below only guard the field that was just assigned.
     */
    private final void bindViews(View view) {
        View findViewById = view.findViewById(R.id.rvBusLinesList);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.rvBusLinesList)");
        this.recyclerView = (RecyclerView) findViewById;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // remeasuring itself on updates.
            recyclerView2.setHasFixedSize(true);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                recyclerView3.setLayoutManager(new LinearLayoutManager(requireContext()));
                View findViewById2 = view.findViewById(R.id.pbLoading);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.pbLoading)");
                this.progressBar = (ProgressBar) findViewById2;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
    }

    /**
     * Shows the progress bar and hides the list before the load starts. onResume
     * treats a GONE progress bar as a finished load.
     */
    private final void loadBusLines() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.GONE);
                // Loads the lines in the background
                AsyncKt.doAsync(this, null, new LoadBusLinesAction(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
    }

    /**
     * The positive button leaves the screen through BackPressDialogListener, and the negative one
     * reloads through RetryDialogListener.
     */
    private final void createAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Without this, back or an outside touch would close the dialog without either button's
        // action running.
        builder.setCancelable(false);
        builder.setMessage(R.string.on_failure_server_message);
        builder.setTitle(R.string.on_failure_server_title);
        builder.setPositiveButton(R.string.edit_dialog_accept, new BackPressDialogListener(this));
        builder.setNegativeButton(R.string.edit_dialog_retry, new RetryDialogListener(this));
        AlertDialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
        this.alertDialog = dialog;
    }

    /**
     * This getter and the ones below give other classes in the package access to the fields, and
     * they throw while the field is still null, that is, before onCreateView has run.
     */
    public final AlertDialog getAlertDialog() {
        AlertDialog dialog = this.alertDialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
        throw null;
    }

    /**
     * Returns the instance taken from AppLinks.Companion.getInstance() when the fragment was
     * constructed.
     */
    public final AppLinks getBusLineCache() {
        return this.busLineCache;
    }

    public final LineAdapter getAdapter() {
        LineAdapter lineAdapter = this.adapter;
        if (lineAdapter != null) {
            return lineAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            return progressBar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Empties viewCache after the framework tears down the view.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Shows the error dialog when no lines were loaded and loading has finished.
     */
    @Override
    public void onResume() {
        // Example: after a load that filled nothing, the list is empty and the progress bar is
        // GONE, so the dialog is shown. While a load is running, the bar is VISIBLE and nothing
        // happens. A non-empty list skips the whole check.
        if (this.busLineCache.getItems().isEmpty()) {
            ProgressBar progressBar2 = this.progressBar;
            if (progressBar2 != null) {
                if (progressBar2.getVisibility() == View.GONE) {
                    AlertDialog dialog = this.alertDialog;
                    if (dialog != null) {
                        // Avoids a second show() when onResume runs while the dialog is already
                        // up.
                        if (!dialog.isShowing()) {
                            AlertDialog dialog2 = this.alertDialog;
                            if (dialog2 != null) {
                                dialog2.show();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
                throw null;
            }
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_bus_lines_list, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…s_list, container, false)");
        // Order matters: bind the views, attach the adapter, build the dialog, then load. onResume
        // reads alertDialog, so the dialog must exist before the screen can reach it.
        bindViews(inflate);
        setupRecyclerView();
        createAlertDialog();
        loadBusLines();
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Creates a new adapter on each call, gives it the AppLinks item list and the context,
     * attaches it to the list and sets FavoriteLineClickListener as its click listener. It
     * requires bindViews to have set recyclerView first.
     */
    public final void setupRecyclerView() {
        this.adapter = new LineAdapter();
        LineAdapter lineAdapter = this.adapter;
        if (lineAdapter != null) {
            List<String> linkedList = this.busLineCache.getItems();
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            lineAdapter.setData(linkedList, context);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                LineAdapter lineAdapter2 = this.adapter;
                if (lineAdapter2 != null) {
                    recyclerView2.setAdapter(lineAdapter2);
                    LineAdapter lineAdapter3 = this.adapter;
                    if (lineAdapter3 != null) {
                        lineAdapter3.setClickListener(new FavoriteLineClickListener(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    /**
     * Companion holder; the DefaultConstructorMarker overload only delegates to the private
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BusLinesFragment create() {
            return new BusLinesFragment();
        }
    }
}
