/*
 * Checks how MessageStatus orders and compares. Sorting goes by status first and message id
 * second. A null status or id sorts before a set one from either side of compareTo. Equality and
 * hash code use id and status and ignore the error message.
 */
package com.backendless.services.messaging;

import static com.backendless.services.messaging.PublishStatusEnum.FAILED;
import static com.backendless.services.messaging.PublishStatusEnum.PUBLISHED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MessageStatusTest {
    @Test
    public void ordersByStatusThenMessageId() {
        MessageStatus failedB = new MessageStatus("b", FAILED);
        MessageStatus publishedA = new MessageStatus("a", PUBLISHED);
        MessageStatus failedA = new MessageStatus("a", FAILED);
        // Copied into an ArrayList because List.of is immutable and Collections.sort sorts in
        // place.
        List<MessageStatus> list = new ArrayList<>(List.of(publishedA, failedB, failedA));
        Collections.sort(list);
        // FAILED is expected before PUBLISHED, and within FAILED "a" before "b", whatever the
        // input order.
        assertEquals(List.of(failedA, failedB, publishedA), list);
    }

    @Test
    public void nullStatusOrIdSortsFirstFromEitherSide() {
        MessageStatus empty = new MessageStatus();
        MessageStatus noId = new MessageStatus(null, FAILED);
        MessageStatus full = new MessageStatus("a", FAILED);
        // The asserts expect exactly -1 and 1, not just a sign, so any other magnitude fails them.
        assertEquals(-1, empty.compareTo(noId));
        assertEquals(1, noId.compareTo(empty));
        assertEquals(-1, noId.compareTo(full));
        assertEquals(1, full.compareTo(noId));
    }

    @Test
    public void equalityIgnoresErrorMessageAndAllowsNulls() {
        MessageStatus withError = new MessageStatus("a", FAILED);
        withError.setErrorMessage("timeout");
        MessageStatus plain = new MessageStatus("a", FAILED);
        assertEquals(plain, withError);
        assertEquals(plain.hashCode(), withError.hashCode());
        assertNotEquals(plain, new MessageStatus("a", PUBLISHED));
        // Two instances with every field null must give the same hash code without throwing.
        assertEquals(new MessageStatus().hashCode(), new MessageStatus().hashCode());
    }
}
