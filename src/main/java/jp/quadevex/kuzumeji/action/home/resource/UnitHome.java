/*
 * Conversation-scoped Seam component "unitHome" for Unit records that exposes the unit's manager
 * as a person No string. find fills the string after loading, and updateRelation resolves it back
 * onto the instance.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Unit;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 部署のホームクラス。
 * </pre>
 * 
 */
@Name("unitHome")
@Scope(ScopeType.CONVERSATION)
public class UnitHome extends CommonEntityHome<Unit> {

    private static final long serialVersionUID = -5555453631212981652L;

    private String managerNo;

    public UnitHome() {
    }

    public String getManagerNo() {
        return this.managerNo;
    }

    public void setManagerNo(final String aManagerNo) {
        this.managerNo = aManagerNo;
    }

    @Override
    public Unit find() {
        final Unit unit = super.find();
        if (unit.getManager() != null) {
            this.managerNo = unit.getManager().getNo();
        }
        return unit;
    }

    @Override
    protected void updateRelation() {
        // The manager is reassigned from managerNo every time, so the person lookup's result for
        // the current string replaces whatever manager the unit had.
        super.instance.setManager(super.getPersonByNo(this.managerNo));
    }
}
