/*
 * Conversation-scoped Seam component "calendarHome" that manages Calendar entities through the
 * shared entity home unchanged, with no fields or overrides of its own.
 */
package jp.quadevex.kuzumeji.action.home.resource;

import jp.quadevex.kuzumeji.action.home.CommonEntityHome;
import jp.quadevex.kuzumeji.model.resource.Calendar;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * <pre>
 * カレンダーのホームクラス。
 * </pre>
 * 
 */
@Name("calendarHome")
@Scope(ScopeType.CONVERSATION)
public class CalendarHome extends CommonEntityHome<Calendar> {

    private static final long serialVersionUID = -5305737237355707512L;

}
