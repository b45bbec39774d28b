/*
 * Prepares a DoTimecard for the injected current person and the period selected in ParamList.
 * initInstance sets person and month on every instance, new or managed. It also gives a missing in
 * or out time a fresh DailyTimestampI or DailyTimestampO, so forms always have an object to bind.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.action.query.resource.ParamList;
import jp.quadevex.kuzumeji.model.common.DailyTimestampI;
import jp.quadevex.kuzumeji.model.common.DailyTimestampO;
import jp.quadevex.kuzumeji.model.event.DoTimecard;
import jp.quadevex.kuzumeji.model.resource.Person;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

@Name("doTimecardHome")
@Scope(ScopeType.CONVERSATION)
public class DoTimecardHome extends CommonEntityHome<DoTimecard> {

	private static final long serialVersionUID = 1791610936623499667L;

	@In(create=true, required=true) private Person mine;
	@In(create=true, required=false) private ParamList paramList;
	
	@Override
	protected void initInstance() {
		super.initInstance();
		
		// Person and month are assigned even on a loaded record, so an opened timecard takes the
		// current person and period.
		getInstance().setPerson(mine);
		getInstance().setYm(paramList.getPeriodDate());
		if(getInstance().getInTime() == null)
			getInstance().setInTime(new DailyTimestampI());
		if(getInstance().getOutTime() == null)
			getInstance().setOutTime(new DailyTimestampO());
	}
}
