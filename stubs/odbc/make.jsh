// Builds the stand-in Access data sources in stubs/odbc/ through UCanAccess (see README.md):
//   mvn -q package -DskipTests && jshell --class-path "$(ls target/lib/*.jar | tr '\n' :)" stubs/odbc/make.jsh
// tt3.mdb: current format with a sample suite; tt2.mdb: old format; empty.mdb: empty target.
import java.sql.*;
import java.nio.file.*;

String dir = "stubs/odbc/";
String schema = Files.readString(Path.of(dir + "schema.sql"));

Connection create(String name) throws Exception {
    Files.deleteIfExists(Path.of(dir + name));
    return DriverManager.getConnection("jdbc:ucanaccess://" + dir + name + ";newDatabaseVersion=V2000");
}

void run(Connection c, String sql) throws Exception {
    for (String s : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
        if (!s.isBlank()) c.createStatement().execute(s);
    }
}

void current(String name, boolean withData) throws Exception {
    try (Connection c = create(name)) {
        run(c, schema.substring(0, schema.indexOf("-- old format")));
        if (!withData) return;
        run(c, Files.readString(Path.of(dir + "tt3.sql")));
        PreparedStatement q = c.prepareStatement("INSERT INTO Questions VALUES (?, 1, ?, ?, ?, ?, ?, ?, ?, False, False)");
        PreparedStatement a = c.prepareStatement("INSERT INTO AnswerChoice (Question, ChoiceText, Correct, TopCoord, LeftCoord, WidthCoord, HeightCoord) VALUES (?, ?, ?, 0, 0, 0, 0)");
        for (int id = 1; id <= 33; id++) {
            int difficulty = (id - 1) / 3, x = id, y = difficulty + 2, sum = x + y;
            q.setInt(1, id); q.setInt(2, difficulty);
            q.setString(3, "What is " + x + " + " + y + "?");
            q.setInt(4, (id - 1) % 4 + 1); q.setInt(5, (id - 1) % 3 + 1);
            q.setString(6, "Add " + y + " to " + x + ".");
            q.setString(7, x + " + " + y + " = " + sum + ".");
            q.setBoolean(8, id == 5);
            q.executeUpdate();
            int[] choices = (id % 3 == 0) ? new int[] {sum + 1, sum, sum - 1} : new int[] {sum - 1, sum + 2, sum + 1, sum};
            for (int i = 0; i < choices.length; i++) {
                int choice = choices[(id % 2 == 0) ? choices.length - 1 - i : i];
                a.setInt(1, id); a.setString(2, Integer.toString(choice)); a.setBoolean(3, choice == sum);
                a.executeUpdate();
            }
        }
    }
}

current("tt3.mdb", true);
current("empty.mdb", false);
try (Connection c = create("tt2.mdb")) {
    String old = schema.substring(schema.indexOf("-- old format"));
    run(c, old.replaceAll("(?m)^-- CREATE", "CREATE"));
    run(c, Files.readString(Path.of(dir + "tt2.sql")));
}
/exit
