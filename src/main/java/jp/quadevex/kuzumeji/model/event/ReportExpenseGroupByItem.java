package jp.quadevex.kuzumeji.model.event;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * 費目別経費集計の1行（帳票用、非永続）。
 *
 */
public class ReportExpenseGroupByItem implements Serializable, Cloneable {

	/**
	 * There are no mapping annotations here, so nothing in this class is persisted, and every
	 * field stays null until its setter is called.
	 */
	private static final long serialVersionUID = 5301992245024764461L;

	/**
	 * 業務番号。
	 */
	private String projectNo;

	/**
	 * 業務略称。
	 */
	private String projectAlias;

	/**
	 * 費目。
	 */
	private String item;

	/**
	 * 金額。
	 */
	private Long cost;

	/**
	 * 業務番号。
	 * @return 業務番号
	 */
	public String getProjectNo() {
		return this.projectNo;
	}

	/**
	 * 業務番号。
	 * @param aProjectNo 業務番号
	 */
	public void setProjectNo(final String aProjectNo) {
		this.projectNo = aProjectNo;
	}

	/**
	 * 業務略称。
	 * @return 業務略称
	 */
	public String getProjectAlias() {
		return this.projectAlias;
	}

	/**
	 * 業務略称。
	 * @param aProjectAlias 業務略称
	 */
	public void setProjectAlias(final String aProjectAlias) {
		this.projectAlias = aProjectAlias;
	}

	/**
	 * 費目。
	 * @return 費目
	 */
	public String getItem() {
		return this.item;
	}

	/**
	 * 費目。
	 * @param aItem 費目
	 */
	public void setItem(final String aItem) {
		this.item = aItem;
	}

	/**
	 * 金額。
	 * @return 金額
	 */
	public Long getCost() {
		return this.cost;
	}

	/**
	 * 金額。
	 * @param aCost 金額
	 */
	public void setCost(final Long aCost) {
		this.cost = aCost;
	}

	/**
	 * @see java.lang.Object#toString() Object.toString()
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * @see java.lang.Object#clone() Object.clone()
	 */
	@Override
	public Object clone() {
		try {
			// This is a shallow copy. The fields are Strings and a Long, which are immutable, so a
			// setter called on the clone never changes this row.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}

}
