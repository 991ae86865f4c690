// Stand-in for the search-dialog library's BaseSearchDialogCompat: a dialog with a title, a search
// box and the list of items whose title contains the typed text (case and accents ignored).
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import ir.mirrajabi.searchdialog.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    private final List<T> items;
    private final List<T> shown = new ArrayList<>();
    private final SearchResultListener<T> listener;
    private final String title;
    private final String searchHint;
    private ArrayAdapter<String> adapter;

    protected BaseSearchDialogCompat(Context context, String title, String searchHint, List<T> items,
                                     SearchResultListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.items = items;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dialog_compat);
        getTitleTextView().setText(title);
        getSearchBox().setHint(searchHint);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.rv_items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                listener.onSelected((BaseSearchDialogCompat<Searchable>) this, shown.get(position), position));
        getSearchBox().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private void filter(String query) {
        shown.clear();
        List<String> titles = new ArrayList<>();
        for (T item : items) {
            if (fold(item.getTitle()).contains(fold(query.trim()))) {
                shown.add(item);
                titles.add(item.getTitle());
            }
        }
        adapter.clear();
        adapter.addAll(titles);
    }

    @Override
    @androidx.annotation.NonNull
    public <V extends android.view.View> V findViewById(int id) {
        return super.findViewById(id);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.txt_title);
    }

    public EditText getSearchBox() {
        return findViewById(R.id.txt_search);
    }
}
