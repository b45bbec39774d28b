/*
 * Declares the result list and the result count that common queries expose.
 */
package jp.quadevex.kuzumeji.action.query;

import java.util.List;

public interface ICommonEntityQuery<E> {

    public abstract List<E> getResultList();
    
    public abstract Long getResultCount();

}
