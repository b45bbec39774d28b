/*
 * Base for paged searches: find goes back to the first page and runs query, turning a no-result
 * failure into an empty list, and the page steps change the page number and run query again;
 * subclasses do the lookup in query.
 */
package jp.quadevex.kuzumeji.session.conversation;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.NoResultException;

import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.datamodel.DataModel;
import org.jboss.seam.log.Log;

/**
 * 共通検索アクション
 */
public abstract class CommonSearchAction<E> implements CommonSearch {
  @Logger
  Log log;
  /** 検索文字列 */
  protected String searchString = "";
  /** 検索結果  */
  @DataModel
  protected List<E> results;
  /** ページサイズ */
  protected int pageSize = 10;
  /** ページ番号 */
  protected int page;

  public void find() {
    page = 0;
    try {
      query();
    } catch (NoResultException e) {
      results = new ArrayList<E>(0);
    }
  }

  public void query() {
  }
  
  public String getSearchPattern() {
    // Lowercases the text and wraps it for a LIKE match, with * as a wildcard: "Ab*c" gives
    // "%ab%c%", and null gives "%".
    return searchString==null ? "%" : '%' + searchString.toLowerCase().replace('*', '%') + '%';
  }

  public String getSearchString() {
    return searchString;
  }

  public void setSearchString(String aSearchString) {
    searchString = aSearchString;
  }
  
  public void nextPage() {
    page ++;
    query();
  }

  public void prevPage() {
    page --;
    query();
  }

  public boolean isNextPageAvailable() {
    // A full page is the only sign that more rows may exist: 10 results with page size 10 gives
    // true.
    return results!=null && results.size()>=pageSize;
  }

  public boolean isPrevPageAvailable() {
    return results!=null && page>0;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int aPageSize) {
    pageSize = aPageSize;
  }

}
