// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): the event bus's delivering part, over Redis pub/sub.
package com.jalvivik.mscore.event;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.connection.MessageListener;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * An event travels on the Redis channel named by its class name (com.jalvivik.mscore.event.events.*) with its JSON
 * as the message; each listener whose support(channel) is true gets the message in onMessage.
 */
@Configuration
public class JalvivikEventDispatcher implements MessageListener {

    public static final String EVENT_CHANNELS = "com.jalvivik.mscore.event.events.*";

    @Autowired
    private List<JalvivikEventListener> listeners;

    @Bean
    public RedisMessageListenerContainer jalvivikEventContainer(RedisConnectionFactory connectionFactory) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        container.addMessageListener(this, new PatternTopic(EVENT_CHANNELS));
        return container;
    }

    @Override
    public void onMessage(Message message, byte[] pattern) {
        String channel = new String(message.getChannel(), StandardCharsets.UTF_8);
        String body = new String(message.getBody(), StandardCharsets.UTF_8);
        for (JalvivikEventListener listener : listeners) {
            if (listener.support(channel)) {
                listener.onMessage(body);
            }
        }
    }
}
