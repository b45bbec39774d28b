/*
 * Holds 31 java.util.Date values as an embeddable JPA value type, with one getter and setter per
 * slot and no computed members. Each getter maps its property tNN to a column iNN with TIMESTAMP
 * precision and nullable=true. Under property access, the owning entity's table therefore gets
 * columns i01 through i31 that may stay empty, while Java code and JPQL paths use the names t01
 * through t31. Fields start as null, unlike the 0.0 defaults in DailyTime. toString and clone work
 * field by field.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class DailyTimestampI implements Serializable, Cloneable {

	/**
	 * Serialization version stamp; a serialized instance only deserializes into a class whose
	 * value matches, otherwise InvalidClassException is thrown.
	 */
	private static final long serialVersionUID = 6943886792426521409L;

	/**
	 * All slots default to null and stay null until set; getters return the stored Date object
	 * itself rather than a copy, so a caller that mutates a returned Date changes this instance.
	 */
	private Date t01, t02, t03, t04, t05, t06, t07, t08, t09, t10,
					t11, t12, t13, t14, t15, t16, t17, t18, t19, t20,
					t21, t22, t23, t24, t25, t26, t27, t28, t29, t30,
					t31;

	/**
	 * Pattern for all 31 slots: TemporalType.TIMESTAMP keeps both the date and the time of day
	 * when the provider writes the column. The column name uses the i prefix while the property
	 * keeps t, so SQL on the table uses i01 but JPQL uses t01. The setter stores the given
	 * reference without copying, so later changes to that Date object show up here.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i01", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT01() {
		return t01;
	}
	public void setT01(Date aT01) {
		this.t01 = aT01;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i02", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT02() {
		return t02;
	}
	public void setT02(Date aT02) {
		this.t02 = aT02;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i03", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT03() {
		return t03;
	}
	public void setT03(Date aT03) {
		this.t03 = aT03;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i04", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT04() {
		return t04;
	}
	public void setT04(Date aT04) {
		this.t04 = aT04;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i05", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT05() {
		return t05;
	}
	public void setT05(Date aT05) {
		this.t05 = aT05;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i06", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT06() {
		return t06;
	}
	public void setT06(Date aT06) {
		this.t06 = aT06;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i07", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT07() {
		return t07;
	}
	public void setT07(Date aT07) {
		this.t07 = aT07;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i08", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT08() {
		return t08;
	}
	public void setT08(Date aT08) {
		this.t08 = aT08;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i09", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT09() {
		return t09;
	}
	public void setT09(Date aT09) {
		this.t09 = aT09;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i10", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT10() {
		return t10;
	}
	public void setT10(Date aT10) {
		this.t10 = aT10;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i11", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT11() {
		return t11;
	}
	public void setT11(Date aT11) {
		this.t11 = aT11;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i12", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT12() {
		return t12;
	}
	public void setT12(Date aT12) {
		this.t12 = aT12;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i13", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT13() {
		return t13;
	}
	public void setT13(Date aT13) {
		this.t13 = aT13;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i14", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT14() {
		return t14;
	}
	public void setT14(Date aT14) {
		this.t14 = aT14;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i15", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT15() {
		return t15;
	}
	public void setT15(Date aT15) {
		this.t15 = aT15;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i16", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT16() {
		return t16;
	}
	public void setT16(Date aT16) {
		this.t16 = aT16;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i17", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT17() {
		return t17;
	}
	public void setT17(Date aT17) {
		this.t17 = aT17;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i18", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT18() {
		return t18;
	}
	public void setT18(Date aT18) {
		this.t18 = aT18;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i19", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT19() {
		return t19;
	}
	public void setT19(Date aT19) {
		this.t19 = aT19;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i20", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT20() {
		return t20;
	}
	public void setT20(Date aT20) {
		this.t20 = aT20;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i21", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT21() {
		return t21;
	}
	public void setT21(Date aT21) {
		this.t21 = aT21;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i22", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT22() {
		return t22;
	}
	public void setT22(Date aT22) {
		this.t22 = aT22;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i23", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT23() {
		return t23;
	}
	public void setT23(Date aT23) {
		this.t23 = aT23;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i24", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT24() {
		return t24;
	}
	public void setT24(Date aT24) {
		this.t24 = aT24;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i25", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT25() {
		return t25;
	}
	public void setT25(Date aT25) {
		this.t25 = aT25;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i26", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT26() {
		return t26;
	}
	public void setT26(Date aT26) {
		this.t26 = aT26;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i27", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT27() {
		return t27;
	}
	public void setT27(Date aT27) {
		this.t27 = aT27;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i28", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT28() {
		return t28;
	}
	public void setT28(Date aT28) {
		this.t28 = aT28;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i29", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT29() {
		return t29;
	}
	public void setT29(Date aT29) {
		this.t29 = aT29;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i30", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT30() {
		return t30;
	}
	public void setT30(Date aT30) {
		this.t30 = aT30;
	}

	/**
	 * Last slot; the column range i01 through i31 ends here, so adding a slot means a new field,
	 * an annotated getter with the next i-numbered column, and a setter.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="i31", unique=false, nullable=true, insertable=true, updatable=true)
	public Date getT31() {
		return t31;
	}
	public void setT31(Date aT31) {
		this.t31 = aT31;
	}

	/**
	 * Reflection lists t01 through t31 as name=value pairs, each Date in its own toString form and
	 * each null as <null>, skipping serialVersionUID.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	/**
	 * Shallow copy: the clone holds the same Date objects as the original, so mutating one of
	 * them, for example with setTime, shows in both copies, while assigning a new Date through a
	 * setter changes only that copy.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Object.clone cannot throw here because the class implements Cloneable; the checked
			// exception is only rewrapped as an error so clone declares no throws clause.
			throw new InternalError(e.getMessage());
		}
	}
}
