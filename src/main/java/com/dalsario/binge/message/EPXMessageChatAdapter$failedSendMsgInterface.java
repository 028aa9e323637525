/*
 * Declares one callback, failedSendMsg, that takes a single epxmessage; EPXMessageChatAdapter
 * accepts it through setFailedInterface.
 */
package com.dalsario.binge.message;

import com.dalsario.binge.api_util.ContentData$epxmessage;

public interface EPXMessageChatAdapter$failedSendMsgInterface{
	void failedSendMsg(ContentData$epxmessage msg);
}
