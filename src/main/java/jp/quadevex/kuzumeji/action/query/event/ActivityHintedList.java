/*
 * Base for activity searches. It takes optional activity and business hints from Seam contexts and
 * publishes each as an event-scoped LIKE pattern, patternActivity and patternBusiness, for
 * subclass query text to bind.
 */
package jp.quadevex.kuzumeji.action.query.event;

import jp.quadevex.kuzumeji.action.query.CommonEntityQuery;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;

public class ActivityHintedList<E>
extends
    CommonEntityQuery<E> {

    private static final long serialVersionUID = 1756024703089717632L;

    @In(required = false)
    protected String activityHint;

    @In(required = false)
    private String businessNo = "";
    
    public ActivityHintedList() {
        super();
    }

    @Factory(value = "patternActivity", scope = ScopeType.EVENT)
    public String getPatternActivity() {
        return super.getSearchPattern(activityHint);
    }

    /**
     * Returns the LIKE pattern rather than the raw value. A null value gives "%" and an empty one
     * gives "%%".
     */
    @Factory(value = "patternBusiness", scope = ScopeType.EVENT)
    public String getBusinessNo() {
        return super.getSearchPattern(businessNo);
    }

}
