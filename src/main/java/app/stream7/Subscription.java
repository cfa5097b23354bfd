/*
 * Link between subscriber and publisher that controls demand and ends delivery.
 */
package app.stream7;

public interface Subscription {

    /**request(n) 消费者向生产者请求N个数据*/
    void request(long n);

    /**
     * 不用在调了，跟生产者已经断开了
     */
    void cancel();
}
