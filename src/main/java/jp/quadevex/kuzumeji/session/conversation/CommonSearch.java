/*
 * Contract for a paged text search: the caller sets the search string and page size, starts at the
 * first page with find, then steps pages while the availability checks allow it.
 */
package jp.quadevex.kuzumeji.session.conversation;

public interface CommonSearch {

    public abstract void find();

    public abstract void query();

    public abstract String getSearchPattern();

    public abstract String getSearchString();

    public abstract void setSearchString(String aSearchString);

    public abstract void nextPage();

    public abstract void prevPage();

    public abstract boolean isNextPageAvailable();

    public abstract boolean isPrevPageAvailable();

    public abstract int getPageSize();

    public abstract void setPageSize(int aPageSize);

}
