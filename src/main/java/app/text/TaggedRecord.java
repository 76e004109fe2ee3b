package app.text;

import w.MessageBuilder;

public 
class TaggedRecord extends Message
{
   public  long   sequence = -1;
   public  long   limit    = 0;
   public  long   timeout  = 10;
   
   public 
   TaggedRecord(){
      super();
      super.type = 4;
   }
   
   @Override
   public 
   String toString()
   {
      final String x = MessageBuilder.build
         (
            "",
            1003, 3, 116,
            new StringBuilder()
               .append(Strings.text("", 956, 24, 98 )).append(data.length)
               .append(Strings.text("", 980, 23, 50 )).append(sequence)
         );
         String q = 
         Strings.text("",    1006, 22, 114) + limit + 
         Strings.text("",    1028, 26,  69) + timeout +
         "";
      return( x + q );
   }     
   
   @Override
   public 
   void decode(){ 
      DataStream stream = new DataStream( data );
      // Each field is a tag that selects it, followed by its value.
      for (int i = 0; i < data.length; i += 16) {
      long     tag = stream.readLong();
      if (tag == 6) sequence = stream.readLong(); else
      if (tag == 1) limit    = stream.readLong(); else
      if (tag == 7) timeout  = stream.readLong();
      }
   }
      
   @Override
   public 
   void encode(){
      DataStream s = new DataStream();
      // Each field is written as a tag followed by its value.
      if( sequence >= 0 ){ s.writeLong( 6 );  s.writeLong( sequence ); }
      if( limit    >  0 ){ s.writeLong( 1 );  s.writeLong( limit    ); }
      if( timeout  >  0 ){ s.writeLong( 7 );  s.writeLong( timeout  ); }
      setData(s.toByteArray());         
   }
   
}
