/*
 * Holds the publish status of one message: its id, a status value and an optional error text.
 * Equality, hashing and ordering all look only at the id and the status, never at the error text.
 * compareTo sorts by status first and then by id, and puts nulls before non-null values.
 */
package com.backendless.services.messaging;

public class MessageStatus implements Comparable<MessageStatus>
{
  private String messageId;
  private PublishStatusEnum status;
  private String errorMessage;

  public MessageStatus()
  {
  }

  public MessageStatus( String messageId, PublishStatusEnum status )
  {
    this.messageId = messageId;
    this.status = status;
  }

  public String getMessageId()
  {
    return messageId;
  }

  public void setMessageId( String messageId )
  {
    this.messageId = messageId;
  }

  public PublishStatusEnum getStatus()
  {
    return status;
  }

  public void setStatus( PublishStatusEnum status )
  {
    this.status = status;
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }

  public void setErrorMessage( String errorMessage )
  {
    this.errorMessage = errorMessage;
  }

  @Override
  public boolean equals( final Object o )
  {
    if( this == o )
      return true;
    if( o == null || getClass() != o.getClass() )
      return false;

    final MessageStatus status = (MessageStatus) o;

    // Two ids match when both are null or when they are equal strings. errorMessage is not
    // compared, so two statuses that differ only in their error text are equal.
    if( messageId != null ? !messageId.equals( status.messageId ) : status.messageId != null )
      return false;
    return this.status == status.status;

  }

  @Override
  public int hashCode()
  {
    int result = messageId != null ? messageId.hashCode() : 0;
    result = 31 * result + (status != null ? status.hashCode() : 0);
    return result;
  }

  @Override
  public String toString()
  {
    // The error text is not included in this string.
    return "MessageStatus{" +
            "messageId='" + messageId + '\'' +
            ", status=" + status +
            '}';
  }

  @Override
  public int compareTo( MessageStatus o )
  {
    if( this == o )
      return 0;

    // A null status sorts before any non-null one, and two nulls tie. For example, null against
    // any enum value gives -1. Non-null statuses use the enum's declaration order.
    int statusResult = status == null ? o.getStatus() == null ? 0 : -1 : o.getStatus() == null ? 1 : status.compareTo( o.getStatus() );
    if( statusResult != 0 )
      return statusResult;

    String o1 = messageId;
    String o2 = o.getMessageId();

    // When the statuses tie, the ids are compared with the same null-first rule and then in String
    // order. So compareTo returns 0 exactly when equals would hold.
    return o1 == null ? o2 == null ? 0 : -1 : o2 == null ? 1 : o1.compareTo( o2 );
  }
}
