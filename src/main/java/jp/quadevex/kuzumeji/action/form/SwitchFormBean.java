/*
 * Keeps one session's chosen series code, which starts as "pl", and publishes it to the session
 * context as "series". getSerieses supplies the two options for a JSF select. getSeriesName turns
 * the stored code back into the same labels, so both methods must use the same codes.
 */
package jp.quadevex.kuzumeji.action.form;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remove;
import javax.ejb.Stateful;
import javax.faces.model.SelectItem;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Destroy;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.log.Log;

@Stateful
@Local
@Name("switchForm")
@Scope(ScopeType.SESSION)
public class SwitchFormBean implements SwitchForm {

    @Logger
    Log log;

    /**
     * Seam outjects the value into session scope after calls. required = false lets a null series
     * be outjected without an error.
     */
    @Out(required = false, scope = ScopeType.SESSION)
    private String series = "pl";

    public SwitchFormBean() {}

    /**
     * @see jp.quadevex.kuzumeji.action.form.SwitchForm#getSeries()
     */
    @Override
    public String getSeries() {
	return series;
    }

    /**
     * @see jp.quadevex.kuzumeji.action.form.SwitchForm#setSeries(java.lang.String)
     */
    @Override
    public void setSeries(String aSeries) {
	// Any string is accepted; an unknown code shows up later as the fallback label from
	// getSeriesName.
	this.series = aSeries;
    }

    /**
     * @see jp.quadevex.kuzumeji.action.form.SwitchForm#getSeriesName()
     */
    @Override
    public String getSeriesName() {
	// Null gives "N/A", "crm" and "pl" give the labels also listed in getSerieses, and any other
	// code falls through to the final label.
	if (series == null) {
	    return "N/A";
	} else if (series.equals("crm")) {
	    return "顧客管理";
	} else if (series.equals("pl")) {
	    return "案件活動損益";
	} else {
	    return "不明";
	}
    }

    /**
     * @see jp.quadevex.kuzumeji.action.form.SwitchForm#getSerieses()
     */
    @Override
    public List<SelectItem> getSerieses() {
	// A new list is built on every call; its values must match the codes tested in getSeriesName.
	List<SelectItem> items = new ArrayList<SelectItem>();
	items.add(new SelectItem("crm", "顧客管理"));
	items.add(new SelectItem("pl", "案件活動損益"));
	return items;
    }

    /**
     * Form の使用終了を宣言する。
     *
     * @see jp.quadevex.kuzumeji.action.form.SwitchForm#destroy()
     */
    @Override
    @Destroy
    @Remove
    public void destroy() {
	/** does nothing. */
    }

}
