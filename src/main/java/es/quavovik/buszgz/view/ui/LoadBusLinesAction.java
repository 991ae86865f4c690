/*
 * Runs as the block that BusLinesFragment.loadBusLines gives to Anko's doAsync, so loadLines
 * executes on a background thread; invoke adapts the Kotlin Function1 call by casting its argument
 * and returning Unit.
 */
package es.quavovik.buszgz.view.ui;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Load step for BusLinesFragment: empty the item list, take both download URLs, then pass them to
 * TimesResponseHandler through AsyncKt.uiThread.
 */
public final class LoadBusLinesAction extends Lambda implements Function1 {

  final BusLinesFragment fragment;

  public final void loadLines(AnkoAsyncContext<BusLinesFragment> receiver) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    fragment.getBusLineCache().getItems().clear();
    // Both URLs are read here on the background thread and handed to the UI-thread step as plain
    // strings.
    Ref.ObjectRef firstUrl = new Ref.ObjectRef<>();
    firstUrl.element = fragment.getBusLineCache().getFirstDownloadUrl();
    Ref.ObjectRef secondUrl = new Ref.ObjectRef<>();
    secondUrl.element = fragment.getBusLineCache().getSecondDownloadUrl();
    AsyncKt.uiThread(receiver, new TimesResponseHandler(this, (String) firstUrl.element, (String) secondUrl.element));
  }

  LoadBusLinesAction(BusLinesFragment fragment) {
    // Arity 1 for the Kotlin Lambda base class, matching invoke's single argument.
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object obj) {
    loadLines((AnkoAsyncContext) obj);
    return Unit.INSTANCE;
  }
}
