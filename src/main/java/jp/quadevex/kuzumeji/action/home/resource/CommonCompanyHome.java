/*
 * Shared base for Company homes that exposes the company's group and three person links as plain
 * No strings a form can bind to. find copies each linked entity's No into these fields after
 * loading. updateRelation works the other way: it resolves each string back to an entity through
 * the base home's lookups and sets it on the instance. Edits to the strings therefore reach the
 * company only when updateRelation runs.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Company;

/**
 * <pre>
 * 法人のホームクラス。
 * </pre>
 * 
 */
public abstract class CommonCompanyHome<E> extends CommonEntityHome<Company> {

    /**
     * Conversation state that carries the link numbers between find and updateRelation; each one
     * stays null until find or a setter fills it.
     */
    private String groupNo;
    private String salesmanNo;
    private String leaderNo;
    private String managerNo;

    public CommonCompanyHome() {
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(final String aGroupNo) {
        this.groupNo = aGroupNo;
    }

    public String getSalesmanNo() {
        return salesmanNo;
    }

    public void setSalesmanNo(final String aSalesmanNo) {
        this.salesmanNo = aSalesmanNo;
    }

    public String getLeaderNo() {
        return leaderNo;
    }

    public void setLeaderNo(final String aLeaderNo) {
        this.leaderNo = aLeaderNo;
    }

    public String getManagerNo() {
        return managerNo;
    }

    public void setManagerNo(final String aManagerNo) {
        this.managerNo = aManagerNo;
    }

    @Override
    public Company find() {
        final Company company = super.find();
        // A missing link leaves its field untouched rather than clearing it, so a value set
        // earlier in the same conversation survives the reload.
        if (company.getGroup() != null) {
            this.groupNo = company.getGroup().getNo();
        }
        if (company.getSalesman() != null) {
            this.salesmanNo = company.getSalesman().getNo();
        }
        if (company.getLeader() != null) {
            this.leaderNo = company.getLeader().getNo();
        }
        if (company.getManager() != null) {
            this.managerNo = company.getManager().getNo();
        }
        return company;
    }

    @Override
    protected void updateRelation() {
        // Each of the four links is reassigned from its string, so whatever the lookup returns
        // replaces the company's current link.
        super.instance.setGroup(super.getGroupByNo(this.groupNo));
        super.instance.setSalesman(super.getPersonByNo(this.salesmanNo));
        super.instance.setLeader(super.getPersonByNo(this.leaderNo));
        super.instance.setManager(super.getPersonByNo(this.managerNo));
    }
}
