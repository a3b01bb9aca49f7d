-- Data of the web service stand-in: the company's regions, depots, area sales offices (ASO),
-- employees of each role with their logins, dealers (resellers log in with a '#' login) and items.
CREATE TABLE app_version (version INT);
INSERT INTO app_version VALUES (52);

CREATE TABLE region (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60));
INSERT INTO region VALUES ('R01', 'South'), ('R02', 'West');

CREATE TABLE depot (id INT PRIMARY KEY, code VARCHAR(10), name VARCHAR(60), region_code VARCHAR(10));
INSERT INTO depot VALUES (1, 'D101', 'Bangalore', 'R01'), (2, 'D102', 'Chennai', 'R01'), (3, 'D201', 'Pune', 'R02');

CREATE TABLE aso (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60), depot_id INT);
INSERT INTO aso VALUES ('A1011', 'Bangalore North', 1), ('A1012', 'Bangalore South', 1),
  ('A1021', 'Chennai Central', 2), ('A2011', 'Pune City', 3);

CREATE TABLE employee (id INT PRIMARY KEY, login VARCHAR(40) UNIQUE, password VARCHAR(40), name VARCHAR(60),
  type VARCHAR(5), aso_code VARCHAR(10), territory VARCHAR(40), region_code VARCHAR(10), depot_id INT,
  email VARCHAR(80), manager_id INT, active BOOLEAN);
INSERT INTO employee VALUES
  (1, 'knh01', 'nh@123', 'Arvind Rao', 'KNH', NULL, '', NULL, NULL, 'arvind.rao@fieldsales.example', NULL, TRUE),
  (2, 'krh01', 'rh@123', 'Meena Iyer', 'KRH', NULL, '', 'R01', NULL, 'meena.iyer@fieldsales.example', 1, TRUE),
  (3, 'abm01', 'abm@123', 'Suresh Kumar', 'ABM', 'A1011', 'Bangalore', 'R01', 1, 'suresh.kumar@fieldsales.example', 2, TRUE),
  (4, 'abo01', 'abo@123', 'Ravi Shankar', 'ABO', 'A1011', 'Yelahanka', 'R01', 1, 'ravi.shankar@fieldsales.example', 3, TRUE),
  (5, 'abo02', 'abo@456', 'Lakshmi Devi', 'ABO', 'A1021', 'T Nagar', 'R01', 2, 'lakshmi.devi@fieldsales.example', 3, TRUE),
  (6, 'kam01', 'kam@123', 'Farhan Ali', 'KAM', NULL, '', 'R02', 3, 'farhan.ali@fieldsales.example', 7, TRUE),
  (7, 'dgm01', 'dgm@123', 'Prakash Joshi', 'DGM', NULL, '', 'R02', NULL, 'prakash.joshi@fieldsales.example', 1, TRUE),
  (8, 'abo03', 'abo@789', 'Old Account', 'ABO', 'A2011', 'Kothrud', 'R02', 3, 'old.account@fieldsales.example', 3, FALSE);

CREATE TABLE dealer (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), type VARCHAR(20), aso_code VARCHAR(10),
  login VARCHAR(40), password VARCHAR(40), email VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  address VARCHAR(120), latlong VARCHAR(40), active BOOLEAN);
INSERT INTO dealer VALUES
  (101, 'C100101', 'Sri Balaji Furnishings', 'Dealer', 'A1011', '#C100101', 'dl@123', 'balaji@shop.example', 'Venkatesh', '9845000101', '12 MG Road, Yelahanka', '13.1007,77.5963', TRUE),
  (102, 'C100102', 'Comfort Home Store', 'Dealer', 'A1011', '#C100102', 'dl@456', 'comfort@shop.example', 'Anitha', '9845000102', '4 Bellary Road, Hebbal', '13.0358,77.5970', TRUE),
  (103, 'C100103', 'Sleepwell Corner', 'Franchise', 'A1012', '#C100103', 'dl@789', 'corner@shop.example', 'Girish', '9845000103', '88 Jayanagar 4th Block', '12.9250,77.5938', TRUE),
  (104, 'C100201', 'Marina Mattress House', 'Dealer', 'A1021', '#C100201', 'dl@321', 'marina@shop.example', 'Karthik', '9840000201', '7 Usman Road, T Nagar', '13.0418,80.2341', TRUE),
  (105, 'C200101', 'Deccan Beds', 'Dealer', 'A2011', '#C200101', 'dl@654', 'deccan@shop.example', 'Sachin', '9822000101', '21 FC Road, Pune', '18.5204,73.8567', FALSE);

CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), variant VARCHAR(40), variant_code VARCHAR(20),
  group_code VARCHAR(20), hierarchy VARCHAR(40));
INSERT INTO item VALUES
  (1, 'M-SPR-01', 'Spring Classic', '72x36x6', 'V01', 'MAT', 'MATTRESS-SPRING'),
  (2, 'M-SPR-02', 'Spring Classic', '78x60x8', 'V02', 'MAT', 'MATTRESS-SPRING'),
  (3, 'M-COI-01', 'Coir Ortho', '72x36x4', 'V03', 'MAT', 'MATTRESS-COIR'),
  (4, 'P-FIB-01', 'Fibre Pillow', '27x17', 'V04', 'PIL', 'PILLOW-FIBRE'),
  (5, 'F-SOF-01', 'Sofa Cum Bed', '3 seater', 'V05', 'FUR', 'FURNITURE-SOFA');

CREATE TABLE login_log (login VARCHAR(40), device VARCHAR(80), imei VARCHAR(40), version VARCHAR(10),
  success BOOLEAN, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE password_request (login VARCHAR(40), mail VARCHAR(80), at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

-- Sales figures shared by the report areas. Dates count from the day the server starts, so that
-- "this month" (and the months before it) always hold data: m0 is the first day of this month.
CREATE TABLE invoice (no VARCHAR(20) PRIMARY KEY, inv_date DATE, dealer_code VARCHAR(20), amount DECIMAL(12,2),
  due_date DATE, paid DECIMAL(12,2));
CREATE TABLE sale (invoice_no VARCHAR(20), inv_date DATE, dealer_code VARCHAR(20), item_code VARCHAR(20), qty INT,
  amount DECIMAL(12,2));
CREATE TABLE target (dealer_code VARCHAR(20), yr INT, mon INT, group_code VARCHAR(20), qty INT, amount DECIMAL(12,2));
CREATE TABLE collection (dealer_code VARCHAR(20), coll_date DATE, amount DECIMAL(12,2), mode VARCHAR(20));
SET @m0 = DATE_TRUNC('MONTH', CURRENT_DATE);
INSERT INTO sale VALUES
  ('INV1001', @m0, 'C100101', 'M-SPR-01', 4, 40000), ('INV1001', @m0, 'C100101', 'P-FIB-01', 10, 5000),
  ('INV1002', @m0, 'C100102', 'M-COI-01', 3, 18000), ('INV1003', @m0, 'C100201', 'M-SPR-02', 2, 30000),
  ('INV0901', DATEADD('MONTH', -1, @m0), 'C100101', 'M-SPR-02', 1, 15000),
  ('INV0902', DATEADD('MONTH', -1, @m0), 'C100103', 'F-SOF-01', 2, 50000),
  ('INV0801', DATEADD('MONTH', -2, @m0), 'C100102', 'M-SPR-01', 6, 60000),
  ('INV0001', DATEADD('YEAR', -1, @m0), 'C100101', 'M-SPR-01', 3, 30000);
INSERT INTO invoice SELECT invoice_no, MIN(inv_date), MIN(dealer_code), SUM(amount), DATEADD('DAY', 30, MIN(inv_date)), 0
  FROM sale GROUP BY invoice_no;
UPDATE invoice SET paid = 15000 WHERE no = 'INV0901';
UPDATE invoice SET paid = amount WHERE no = 'INV0001';
INSERT INTO target VALUES
  ('C100101', YEAR(@m0), MONTH(@m0), 'MAT', 5, 50000), ('C100101', YEAR(@m0), MONTH(@m0), 'PIL', 10, 6000),
  ('C100102', YEAR(@m0), MONTH(@m0), 'MAT', 4, 25000), ('C100103', YEAR(@m0), MONTH(@m0), 'MAT', 3, 20000),
  ('C100201', YEAR(@m0), MONTH(@m0), 'MAT', 3, 40000),
  ('C100101', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'MAT', 2, 20000),
  ('C100103', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'FUR', 2, 45000);
INSERT INTO collection VALUES
  ('C100101', @m0, 20000, 'Cheque'), ('C100102', @m0, 8000, 'NEFT'),
  ('C100101', DATEADD('MONTH', -1, @m0), 15000, 'Cash'), ('C100201', DATEADD('MONTH', -1, @m0), 12000, 'NEFT');

-- Dealer records: monthly LOU, personal details, hygiene (health) cards with their photos, AOP
-- entries, new leads, performance cards, warranty cards, leave requests.
CREATE TABLE dealer_lou (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), yr INT, mon INT,
  amount DECIMAL(12,2), emp VARCHAR(40), updates INT DEFAULT 0, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE dealer_personal (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), name VARCHAR(60),
  aso_code VARCHAR(10), emp VARCHAR(40), emp_name VARCHAR(60), territory VARCHAR(40), address VARCHAR(200),
  pincode VARCHAR(10), mobile VARCHAR(20), dob VARCHAR(20), spouse VARCHAR(60), spouse_dob VARCHAR(20));
CREATE TABLE health_card (id INT AUTO_INCREMENT PRIMARY KEY, emp VARCHAR(40), aso_code VARCHAR(10),
  dealer_code VARCHAR(20), dealer_name VARCHAR(80), dealer_type VARCHAR(20), card VARCHAR(8000), bed VARCHAR(2000),
  created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE health_card_image (card_id INT, name VARCHAR(60), data CLOB);
CREATE TABLE mattress_miniature (name VARCHAR(60), active BOOLEAN);
INSERT INTO mattress_miniature VALUES ('Spring Classic Miniature', TRUE), ('Coir Ortho Miniature', TRUE),
  ('Old Foam Miniature', FALSE);
CREATE TABLE aop_competitor (id INT PRIMARY KEY, name VARCHAR(60), aso_code VARCHAR(10), region_name VARCHAR(60));
INSERT INTO aop_competitor VALUES (3101, 'Kurlon', 'A1011', 'South'), (3102, 'Sleepwell', 'A1011', 'South'),
  (3103, 'Duroflex', 'A1011', 'South'), (3104, 'Centuary', 'A1021', 'South');
CREATE TABLE aop_brand (brand_id INT PRIMARY KEY, brand_owner_id INT, brand_owner_name VARCHAR(60), brand_name VARCHAR(60));
INSERT INTO aop_brand VALUES (1, 3101, 'Kurlon', 'Kurlo Foam'), (2, 3101, 'Kurlon', 'Kurlo Bond'),
  (3, 3102, 'Sleepwell', 'Sleepwell Foam');
CREATE TABLE aop_potential (id INT AUTO_INCREMENT PRIMARY KEY, dealer_id VARCHAR(20), aso_code VARCHAR(10),
  territory VARCHAR(40), emp VARCHAR(40), location VARCHAR(80), pincode VARCHAR(10), kurlon BOOLEAN,
  competitor_id VARCHAR(20), spring VARCHAR(20), foam VARCHAR(20), rc VARCHAR(20), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE aop_jfm (id INT AUTO_INCREMENT PRIMARY KEY, kind VARCHAR(20), dealer_id VARCHAR(20), aso_code VARCHAR(10),
  territory VARCHAR(40), emp VARCHAR(40), spring_she VARCHAR(20), spring_he VARCHAR(20), spring_me VARCHAR(20),
  spring_le VARCHAR(20), spring_lux VARCHAR(20), foam_she VARCHAR(20), foam_he VARCHAR(20), foam_me VARCHAR(20),
  foam_le VARCHAR(20), foam_lux VARCHAR(20), rc_she VARCHAR(20), rc_he VARCHAR(20), rc_me VARCHAR(20), rc_le VARCHAR(20),
  rc_lux VARCHAR(20), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE aop_pcb_furnishing (id INT AUTO_INCREMENT PRIMARY KEY, kind VARCHAR(20), dealer_id VARCHAR(20),
  aso_code VARCHAR(10), territory VARCHAR(40), location VARCHAR(80), pincode VARCHAR(10), proj_jfm VARCHAR(20),
  proj_year VARCHAR(20), p1 VARCHAR(20), p2 VARCHAR(20), p3 VARCHAR(20), p4 VARCHAR(20), p5 VARCHAR(20),
  created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE aop_foam (id INT AUTO_INCREMENT PRIMARY KEY, dealer VARCHAR(20), aso_code VARCHAR(10), territory VARCHAR(40),
  emp VARCHAR(40), location VARCHAR(80), brand_owner_id VARCHAR(20), brand_id VARCHAR(20), proj_jfm VARCHAR(20),
  forecast VARCHAR(20), dealer_kind VARCHAR(40), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE lead (id INT GENERATED BY DEFAULT AS IDENTITY (START WITH 9001) PRIMARY KEY, name VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  customer_type VARCHAR(20), address VARCHAR(200), emp VARCHAR(40), aso_code VARCHAR(10), latlong VARCHAR(60),
  other_type VARCHAR(5), created TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE perf_card (id INT AUTO_INCREMENT PRIMARY KEY, dealer_id INT, employee_id INT, finyear VARCHAR(10),
  ondate VARCHAR(20), incharge VARCHAR(60), address VARCHAR(200), telephone VARCHAR(20));
CREATE TABLE perf_card_item (card_id INT, reportname VARCHAR(20), a VARCHAR(200), b VARCHAR(60), c VARCHAR(60),
  d VARCHAR(60), e VARCHAR(60), f VARCHAR(60), months VARCHAR(4));
CREATE TABLE warranty_card (id INT AUTO_INCREMENT PRIMARY KEY, emp VARCHAR(20), dealer_name VARCHAR(80),
  dealer_code VARCHAR(20), aso_code VARCHAR(10), territory VARCHAR(40), serial_no VARCHAR(40), customer VARCHAR(60),
  mobile VARCHAR(20), email VARCHAR(80), invoice_no VARCHAR(40), invoice_date DATE, capture_type VARCHAR(20),
  address VARCHAR(200), pincode VARCHAR(10), images INT, created DATE DEFAULT CURRENT_DATE);
INSERT INTO warranty_card (emp, dealer_name, dealer_code, aso_code, territory, serial_no, customer, mobile, email,
  invoice_no, invoice_date, capture_type, address, pincode, images, created) VALUES
  ('4', 'Sri Balaji Furnishings', 'C100101', 'A1011', 'Yelahanka', 'WS-0001', 'Nandini', '9900000001', '', 'INV1001',
   @m0, 'Scan', '5 Lake View, Yelahanka', '560064', 0, @m0),
  ('4', 'Comfort Home Store', 'C100102', 'A1011', 'Yelahanka', 'WS-0002', 'Harish', '9900000002', '', 'INV0801',
   DATEADD('MONTH', -2, @m0), 'Manual', '9 Temple Street, Hebbal', '560024', 0, DATEADD('MONTH', -2, @m0));
CREATE TABLE leave_request (id INT AUTO_INCREMENT PRIMARY KEY, employee_id INT, from_date DATE, to_date DATE,
  from_half INT, to_half INT, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
