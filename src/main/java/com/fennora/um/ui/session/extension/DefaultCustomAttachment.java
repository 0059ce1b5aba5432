/*
 * Fallback attachment whose type is read back from the parsed JSON instead of fixed by its
 * constructor, so an unknown code stays the same when the attachment is repacked.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

/**
 * Holds an unrecognised attachment as raw JSON text, keeping its type.
 */
public class DefaultCustomAttachment extends CustomAttachment {

  private String content;

  public DefaultCustomAttachment() {
    super(0);
  }

  @Override
  protected void parseData(JSONObject data) {
    type = data.optInt("type");
    content = data.toString();
  }

  @Override
  protected JSONObject packData() {
    // If content was never set or is not valid JSON, the exception is swallowed and null is
    // returned.
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(content);
    } catch (Exception e) {

    }
    return jsonObject;
  }

  public String getContent() {
    return content;
  }
}
