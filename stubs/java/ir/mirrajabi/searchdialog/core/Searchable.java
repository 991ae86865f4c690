// Stand-in for the search-dialog library's Searchable (not served by the registries here).
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
