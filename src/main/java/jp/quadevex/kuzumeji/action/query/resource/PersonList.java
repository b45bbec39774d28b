/*
 * Binds the person-hint base to the Person entity and declares no query, so each shown subclass
 * supplies its own category filter.
 */
package jp.quadevex.kuzumeji.action.query.resource;

import jp.quadevex.kuzumeji.model.resource.Person;

public class PersonList extends PersonHintedList<Person> {

	private static final long serialVersionUID = 468135038818917229L;

}
