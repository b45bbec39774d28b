/*
 * Shared base for Person homes that carries the person's company and unit as No strings for form
 * binding. find fills the strings from the loaded person, and updateRelation resolves them back to
 * entities on the instance.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Person;

/**
 * <pre>
 * 個人のホームクラス。
 * </pre>
 * 
 */
public abstract class CommonPersonHome<E> extends CommonEntityHome<Person> {

    private String companyNo;
    private String unitNo;

    public CommonPersonHome() {
    }

    public String getCompanyNo() {
        return this.companyNo;
    }

    public void setCompanyNo(final String aCompanyNo) {
        this.companyNo = aCompanyNo;
    }

    public String getUnitNo() {
        return this.unitNo;
    }

    public void setUnitNo(final String aUnitNo) {
        this.unitNo = aUnitNo;
    }

    @Override
    public Person find() {
        final Person person = super.find();
        // A null link leaves the field as it was instead of clearing it.
        if (person.getCompany() != null) {
            this.companyNo = person.getCompany().getNo();
        }
        if (person.getUnit() != null) {
            this.unitNo = person.getUnit().getNo();
        }
        return person;
    }

    @Override
    protected void updateRelation() {
        // Both links are reassigned from the strings, so the lookup results replace the person's
        // current company and unit.
        super.instance.setCompany(super.getCompanyByNo(this.companyNo));
        super.instance.setUnit(super.getUnitByNo(this.unitNo));
    }
}
