/*
 * Keeps the user's chosen series code in session scope as the Seam component switchForm. It offers
 * crm and pl as select items and maps the stored code to its Japanese label.
 */
package jp.quadevex.kuzumeji.session.form;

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
public class SwitchFormBean
    implements SwitchForm
{

    public SwitchFormBean()
    {}

    /**
     * シリーズを取得する。
     */
    public String getSeries()
    {
        return this.series;
    }

    /**
     * シリーズを設定する。
     */
    public void setSeries(String aSeries)
    {
        this.series = aSeries;
    }

    /**
     * シリーズの日本語表綴を取得する。
     */
    public String getSeriesName()
    {
        // These labels must stay in step with getSerieses. A null code gives N/A and any code
        // other than crm or pl gives 不明.
        if (this.series == null) {
            return "N/A";
        }
        else if (this.series.equals("crm")) {
            return "顧客管理";
        }
        else if (this.series.equals("pl")) {
            return "案件活動損益";
        }
        else {
            return "不明";
        }
    }

    /**
     * シリーズリストを取得する。
     */
    public List<SelectItem> getSerieses()
    {
        final List<SelectItem> items = new ArrayList<SelectItem>();

        items.add(new SelectItem("crm", "顧客管理"));
        items.add(new SelectItem("pl", "案件活動損益"));

        return items;
    }

    @Logger
    Log log;

    /**
     * Starts as pl, so the initial label is 案件活動損益. The value is outjected to the session variable
     * series after each call.
     */
    @Out(required = false, scope = ScopeType.SESSION)
    private String series = "pl";

    /**
     * セッション指定Beanの削除。
     */
    @Destroy
    @Remove
    public void destroy()
    {}
}
