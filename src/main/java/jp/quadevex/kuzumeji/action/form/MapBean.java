/*
 * Serializable bean holding one suggest-list row as a number and name pair; every SuggestForm
 * search method returns a list of these rows.
 */
package jp.quadevex.kuzumeji.action.form;

import java.io.Serializable;

/**
 * MapBean
 *
 * サジェストリストの1行（番号と名称の組）。
 */
public class MapBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String no;

    private String name;

    public MapBean() {}

    public String getNo() {
	return no;
    }

    public void setNo(String aNo) {
	this.no = aNo;
    }

    public String getName() {
	return name;
    }

    public void setName(String aName) {
	this.name = aName;
    }

}
