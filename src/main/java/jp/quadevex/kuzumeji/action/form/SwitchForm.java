/*
 * Contract for a session form that holds the chosen series code and offers its display name, the
 * selectable series and an end-of-use call.
 */
package jp.quadevex.kuzumeji.action.form;

import java.util.List;

import javax.faces.model.SelectItem;

/**
 * SwitchForm
 *
 */
public interface SwitchForm {

    public String getSeries();

    public void setSeries(String aSeries);

    public List<SelectItem> getSerieses();

    public String getSeriesName();

    /**
     * Form の使用終了を宣言する。
     *
     */
    public void destroy();

}
