package es.quavovik.buszgz.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Load step for BusLinesFragment: empty the item list, take both download URLs, then pass them to
 * TimesResponseHandler through j.a.a.e_2.a.
 */
final class LoadBusLinesAction extends Lambda implements Function1 {

  final BusLinesFragment fragment;

  public final void loadLines(j.a.a.a_2<BusLinesFragment> receiver) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    // Cleared first, so a retry starts from an empty list instead of adding to the lines of an
    // earlier attempt.
    fragment.getBusLineCache().getItems().clear();
    Ref.ObjectRef firstUrl = new Ref.ObjectRef<>();
    firstUrl.element = fragment.getBusLineCache().getFirstDownloadUrl();
    Ref.ObjectRef secondUrl = new Ref.ObjectRef<>();
    secondUrl.element = fragment.getBusLineCache().getSecondDownloadUrl();
    j.a.a.e_2
        .a(receiver, new TimesResponseHandler(this, firstUrl, secondUrl));
  }

  LoadBusLinesAction(BusLinesFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object obj) {
    loadLines((j.a.a.a_2) obj);
    return Unit.INSTANCE;
  }
}
