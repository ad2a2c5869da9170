/*
 * Holds three per-kind message counters and the list of message items.
 */
package com.valsarel.net.Response.message;

import java.util.List;

public class ResponseMessage {
  public int zan_count = 0;
  public int comment_count = 0;
  public int system_count = 0;
  public List<MessageItem> data;
}
