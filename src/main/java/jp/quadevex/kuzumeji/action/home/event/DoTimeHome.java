/*
 * Edits a DoTime entry tied to a Do and holds the Do id and category in fields that a form binds.
 * A new entry takes its Do id from the request parameter paramDoId and starts with an empty
 * DailyTime. find restores the id from a loaded entry, and updateRelation writes the id's Do and
 * the category back onto the instance before saving.
 */
package jp.quadevex.kuzumeji.action.home.event;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.action.query.event.DoList;
import jp.quadevex.kuzumeji.model.common.DailyTime;
import jp.quadevex.kuzumeji.model.event.DoTime;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;

@Name("doTimeHome")
@Scope(ScopeType.CONVERSATION)
public class DoTimeHome extends CommonEntityHome<DoTime> {

	private static final long serialVersionUID = -4751080095332707619L;

	/**
	 * Read from the request only; initInstance copies it into doId, and only for new entries.
	 */
	@RequestParameter private Long paramDoId;
	private Long doId;
	
	public Long getDoId() {
		return doId;
	}
	public void setDoId(Long aDoId) {
		doId = aDoId;
	}

	private String cat;
	public String getCat() {
		return cat;
	}
	public void setCat(String aCat) {
		cat = aCat;
	}

	@In(value="doList", create=true, required=true)
	DoList doList;

	@Override
	protected void initInstance() {
		super.initInstance();
		if(!super.isManaged()) {
			doId = paramDoId;
			super.instance.setTime(new DailyTime());
		}
		// Runs for new and managed instances alike, so cat mirrors the instance after every
		// initialisation.
		cat = getInstance().getCat();
	}
	
	@Override
	public DoTime find() {
		DoTime dt = super.find();
		if(dt.getDoit() != null)
			doId = dt.getDoit().getId();
		return dt;
	}
	
	@Override
	protected void updateRelation() {
		getInstance().setDoit(doList.getDoById(doId));
		getInstance().setCat(cat);
	}
}
