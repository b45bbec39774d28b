/*
 * Conversation-scoped Seam home named calendarHome that edits a Calendar entity using only the
 * inherited CommonEntityHome behaviour.
 */
package jp.quadevex.kuzumeji.session.conversation.home.resource;

import jp.quadevex.kuzumeji.model.resource.Calendar;
import jp.quadevex.kuzumeji.session.conversation.home.CommonEntityHome;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;

/**
 * カレンダーのホーム クラス
 */
@Name("calendarHome")
@Scope(ScopeType.CONVERSATION)
public class CalendarHome extends CommonEntityHome<Calendar> {

	private static final long serialVersionUID = -5305737237355707512L;

}
