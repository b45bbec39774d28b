/*
 * Declares access to one selected series string, the series choices as JSF SelectItem entries, a
 * series name, and teardown.
 */
package jp.quadevex.kuzumeji.session.form;

import java.util.List;

import javax.faces.model.SelectItem;

/**
 * シリーズ選択フォームを表すファサードです。
 */
public interface SwitchForm {

	public abstract String getSeries();

	public abstract void setSeries(String aSeries);

	public abstract List<SelectItem> getSerieses();

	public abstract String getSeriesName();

	public abstract void destroy();

}
