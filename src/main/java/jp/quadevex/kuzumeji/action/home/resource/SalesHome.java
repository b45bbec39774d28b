/*
 * Conversation-scoped Seam component "salesHome" for UnitSales records that exposes the record's
 * unit as a No string. find copies the string out after loading, and updateRelation turns it back
 * into a unit on the instance.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.UnitSales;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * 部署売上のホームクラス。
 * </pre>
 * 
 */
@Name("salesHome")
@Scope(ScopeType.CONVERSATION)
public class SalesHome extends CommonEntityHome<UnitSales> {

    private static final long serialVersionUID = 8341838285266258816L;

    /**
     * Bridge between find and updateRelation; it keeps its previous value when the loaded record
     * has no unit.
     */
    private String unitNo;

    public SalesHome() {
    }

    public String getUnitNo() {
        return this.unitNo;
    }

    public void setUnitNo(final String aUnitNo) {
        this.unitNo = aUnitNo;
    }

    @Override
    public UnitSales find() {
        final UnitSales sales = super.find();
        if (sales.getUnit() != null) {
            this.unitNo = sales.getUnit().getNo();
        }
        return sales;
    }

    @Override
    protected void updateRelation() {
        super.instance.setUnit(super.getUnitByNo(this.unitNo));
    }
}
