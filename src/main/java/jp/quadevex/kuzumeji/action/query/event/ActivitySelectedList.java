/*
 * Base query that takes an optional activity number from Seam contexts for subclasses to filter
 * on.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;

import org.jboss.seam.annotations.In;

public class ActivitySelectedList<E> 
extends
    CommonEntityQuery<E> {

    private static final long serialVersionUID = 6808117821532568695L;

    @In(required = false)
    protected String activityNo;
    
    public ActivitySelectedList() {
    }

}
