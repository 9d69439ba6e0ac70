/*
 * Keeps one int from construction and acts as an RxJava mapping function, so a stream of any
 * values becomes a stream of that index.
 */
package app.adapter2;

import io.reactivex.functions.Function;

public final class PositionMapper
  implements Function<Object, Integer>
{
  private final int position;

  public PositionMapper(int paramInt) {
    this.position = paramInt;
  }
  
  // 忽略输入，始终返回构造时传入的 position
  @Override
  public final Integer apply(Object param)
  {
    return position;
  }
}
