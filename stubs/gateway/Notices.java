package gateway;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a person's action tells the owner of what it touched: rows of table "notification", added
 * by the ops. A diner's rows carry uid, notificationType (the left menu's counter: 2 follows, by
 * My Foodies; 3 the rest, the notification button) and ContentData$notifiUnit's fields, with the
 * iType that LhsNotiDialog reads: 1 a new follower (a row opens the sender's profile), 4 a like or
 * favourite, 5 a chalk on a wall (iReferenceId the wall's owner), 13 a comment on a food, 15 on a
 * say-cheese, 16 on a dish, 17 on a restaurant's chalkboard (iReferenceId the item, iBlackboardName
 * its name). A restaurant's rows carry iRid and RestoContentData.notiEntity's fields, with the iType
 * that AdminNotiDialog reads: 2 a bought deal (its text as it is), 7 a chalk on its board, 10 a
 * follow or like, 18 a comment on one of its dishes. Comment texts stay as sent (base64).
 */
final class Notices {

	static final int FOLLOWS = 2, NOTICES = 3;

	private Notices() {
	}

	/** Tells diner uid what sender ({iUid, iUserName, iUserAvatar}) did; nothing when uid is no diner or the sender. */
	static void user(Store s, Object uid, int category, Map<String, Object> sender, int iType, Object ref,
			Object board, Object text) {
		Store.User u = s.userById(FoodOps.num(uid));
		if (u == null || u.uid == FoodOps.num(sender.get("iUid"))) {
			return;
		}
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("uid", u.uid);
		n.put("notificationType", category);
		n.put("iId", s.newId());
		n.put("iType", iType);
		n.put("iSender", sender.get("iUserName"));
		n.put("iSenderUID", sender.get("iUid"));
		n.put("iSenderURL", sender.get("iUserAvatar"));
		n.put("iReferenceId", FoodOps.num(ref));
		n.put("iBlackboardName", board);
		n.put("iNotificationContent", text);
		n.put("iReply", 1);
		n.put("iDate", FoodOps.now());
		s.table("notification").add(n);
	}

	/** Tells restaurant rid what diner u did to it or to its item id. */
	static void resto(Store s, Object rid, Store.User u, int iType, Object id, Object board, Object text) {
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("iRid", FoodOps.num(rid));
		n.put("iNotificationId", s.newId());
		n.put("iType", iType);
		n.put("iId", FoodOps.num(id));
		n.put("date", FoodOps.now());
		n.put("iUserName", u.name);
		n.put("iUserAvatarURL", u.avatar);
		n.put("iBlackboardName", board);
		n.put("iMessage", text);
		n.put("iReply", 1);
		s.table("notification").add(n);
	}
}
