// Stand-in for the search-dialog library's SearchResultListener: told which item was picked.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat<Searchable> dialog, T item, int position);
}
