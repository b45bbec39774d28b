/*
 * Records who created and last updated a row and when, as an embeddable value of four fields
 * mapped to create_user, create_time, update_user and update_time. setOnPersist fills the creation
 * pair and then calls setOnUpdate, so a newly stored row starts with both pairs set, while later
 * changes need only setOnUpdate. Both methods take the user number from the given Person.
 */
package jp.quadevex.kuzumeji.model.common;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import jp.quadevex.kuzumeji.model.resource.Person;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

@Embeddable
public class History implements Serializable, Cloneable {
    private static final long serialVersionUID = -3518799038793986998L;
    private String createUser;
    private Date createTime;
    private String updateUser;
    private Date updateTime;

    public History () {
    }

    @Column (name = "create_user")
    public String getCreateUser () {
        return this.createUser;
    }
    public void setCreateUser (String aCreateUser) {
        this.createUser = aCreateUser;
    }
    @Column (name = "create_time", length = 8)
    public Date getCreateTime () {
        return this.createTime;
    }
    public void setCreateTime (Date aCreateTime) {
        this.createTime = aCreateTime;
    }
    @Column (name = "update_user")
    public String getUpdateUser () {
        return this.updateUser;
    }
    public void setUpdateUser (String aUpdateUser) {
        this.updateUser = aUpdateUser;
    }
    @Column (name = "update_time", length = 8)
    public Date getUpdateTime () {
        return this.updateTime;
    }
    public void setUpdateTime (Date aUpdateTime) {
        this.updateTime = aUpdateTime;
    }

    /**
     * 生成・更新時の監査ログを設定します。
     *
     * @param aMine 現在ログインしているユーザー
     */
    @Transient
    public void setOnPersist (final Person aMine) {
        // The user number is the Person's original number when that is non-null, otherwise its
        // plain number. For example, an original number of null and a number of P001 stores P001.
        // A null aMine throws NullPointerException here, before any field changes.
        final String userNo = (aMine.getOriginalNo() != null) ? aMine.getOriginalNo() : aMine.getNo();
        this.createUser = userNo;
        // createTime and updateTime come from two separate new Date() calls. On insert, updateTime
        // can therefore be slightly later than createTime instead of matching it exactly.
        this.createTime = new Date();
        this.setOnUpdate(aMine);
    }

    /**
     * 更新時の監査ログを設定します。
     *
     * @param aMine 現在ログインしているユーザー
     */
    @Transient
    public void setOnUpdate (Person aMine) {
        final String userNo = (aMine.getOriginalNo() != null) ? aMine.getOriginalNo() : aMine.getNo();
        this.updateUser = userNo;
        this.updateTime = new Date();
    }

    public String toString () {
        return new ReflectionToStringBuilder(this).toString();
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone () {
        try {
            return super.clone();
        }catch(CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
