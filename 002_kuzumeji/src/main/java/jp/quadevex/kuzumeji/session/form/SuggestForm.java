package jp.quadevex.kuzumeji.session.form;

import java.util.List;

/**
 * <dl>
 * 	<dt>
 * 		サジェストインターフェースクラス
 * 	</dt>
 * 	<dd>
 * 		各所のサジェストテキストフィールドに使用するリスト
 * 		を取得する。
 * 	</dd>
 * </dl>
 */
public interface SuggestForm {

	
	public List<MapBean> regulars (Object aQuery);
	
	
	public List<MapBean> companys (Object aQuery);

	
	public List<MapBean> persons (Object aQuery);

	
	public List<MapBean> groups (Object aQuery);

	
	public List<MapBean> activitys (Object aQuery);


	public List<MapBean> units (Object aQuery);


	public void destroy();

}
